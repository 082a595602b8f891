{
  "Student Interview": [
    {
      "title": "Interview with AIR 4, CA Final",
      "video_url": "http://www.institute.example/videos/student_interview_1.mp4"
    },
    {
      "title": "CPT topper shares study tips",
      "video_url": "http://www.institute.example/videos/student_interview_2.mp4"
    }
  ],
  "Income Tax Filing": [
    {
      "title": "Filing ITR-1 online",
      "video_url": "http://www.institute.example/videos/itr1_filing.mp4"
    },
    {
      "title": "Claiming deductions under 80C",
      "video_url": "http://www.institute.example/videos/deductions_80c.mp4"
    }
  ],
  "Gurukripa Alumni": [
    {
      "title": "Alumni meet 2013",
      "video_url": "http://www.institute.example/videos/alumni_meet_2013.mp4"
    },
    {
      "title": "Alumni in practice",
      "video_url": "http://www.institute.example/videos/alumni_practice.mp4"
    }
  ],
  "About CA Course": [
    {
      "title": "CA course structure explained",
      "video_url": "http://www.institute.example/videos/ca_course_structure.mp4"
    },
    {
      "title": "Registering for CPT"
    }
  ]
}
